/*
 * The connectivity states that ConnectionMonitor posts to its connectionState LiveData.
 */
package app.account

enum class ConnectionState {
    Connected, DisConnect
}
