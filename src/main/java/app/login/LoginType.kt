package app.login

/**
 * Which login step a LoginResult reports on.
 */
enum class LoginType {
    LOGIN,
    GET_CODE,
    OAUTH,
    FORGET_PASSWORD,
    LOGIN_PERFECT
}
