package app.login

/**
 * The outcome of a login step, posted to the screen through LiveData: the step, whether it succeeded,
 * and the account data it returned, if any.
 */
class LoginResult<T>(
    val loginType: LoginType,
    val success: Boolean = false,
    val data: T? = null
) {
    val isSuccess: Boolean
        get() = success
}
