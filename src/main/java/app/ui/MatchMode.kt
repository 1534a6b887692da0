/*
 * Declares three constants, IN, LEFT and NOT, with no behaviour attached.
 */
package app.ui

enum class MatchMode {
    IN,  LEFT, NOT
}
