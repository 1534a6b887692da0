/*
 * Shows the login screen and turns a tap on the password, Google or Facebook entry into a sign-in.
 * The Google and Facebook flows each collect an id, display name and photo URL and hand them to
 * the view model's login with a provider tag; the result comes back through loginState, whose
 * observer either opens FillInfoActivity or navigates to the main screen. onActivityResult must
 * route every result to Facebook's callback manager and pick out the Google request code, or
 * neither flow completes. When the view is created, storage, audio and camera permissions are
 * requested, and the update check runs only once they are granted.
 */
package com.syravel.chat.module.login

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentLoginBinding
import com.syravel.chat.model.bean.FacebookInfo
import com.syravel.chat.model.bean.User
import app.ui.MatchMode
import app.login.LoginResult as AuthResult
import app.login.LoginType
import app.common.AppLogger
import app.common.ToastHelper.showToastRes
import app.net.paging.JsonUtils
import app.update.UpdateChecker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import com.blankj.utilcode.util.ClickUtils
import com.gyf.immersionbar.ImmersionBar
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@AndroidEntryPoint
@RuntimePermissions
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>() {
    /**
     * Scoped to the fragment, so loginState outlives the view and keeps its last value across view
     * recreation.
     */
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Null until the Facebook button is pressed, so until then the safe call in onActivityResult
     * forwards nothing.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Used both to launch the Google sign-in intent and to recognise its result in
     * onActivityResult.
     */
    private val signInRequestCode = 17
    var signInOptions: GoogleSignInOptions? = null
    var googleSignInClient: GoogleSignInClient? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

        /**
         * Facebook's manager gets every result first and only acts on its own requests; a Google
         * result is then picked out by request code 17.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode){
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to a new observer, so clearing it stops the next
        // onViewCreated from acting on an old success and navigating again; the observer ignores
        // null.
        viewModel.loginState.value = null
        callbackManager = null
        signInOptions = null
        googleSignInClient = null
    }

    /**
     * Hands the grant results to the PermissionsDispatcher helper, which calls
     * requestMediaPermissions only when all requested permissions were granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.instance().sessionReset = true
        binding.viewModel = viewModel
        // Without this movement method, clickable spans in the text do not react to taps.
        binding?.tvLogin?.movementMethod =  LinkMovementMethod.getInstance()
        binding?.tvAppName?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        viewModel.loginState.observe(viewLifecycleOwner) {
            onLoginStateChanged(view, it)
        }
        // The lambda parameter is the clicked view; it reaches onPasswordLoginClick only as its
        // unused second argument.
        binding?.tvAppName?.setOnClickListener {name->
            onPasswordLoginClick(view,name)
        }
        binding?.ivGoogle?.setOnClickListener {
            onGoogleLoginClick(it)
        }
        // Taps within 1000 ms of the last one are dropped, so a double tap does not start a second
        // Facebook login with a fresh callback manager. If setup throws, the trace is printed and
        // the button gets no listener.
        try {
            ClickUtils.applySingleDebouncing(binding.ivFacebook, 1000) {
                loginWithFacebook()
            }
        }catch (ex: Throwable){
            ex.printStackTrace()
        }
        // Asks for any missing permissions first; requestMediaPermissions runs only after they are
        // granted.
        requestMediaPermissionsWithPermissionCheck()
    }

    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )
    /**
     * The cast gives null when the host is not an AppCompatActivity.
     */
    fun requestMediaPermissions() {
        UpdateChecker.checkForUpdate(activity as? AppCompatActivity)
    }

    /**
     * Null (after a reset), failed and non-OAUTH results are ignored; a successful OAUTH result
     * without data also stops here.
     */
    private fun onLoginStateChanged(view: View, result: AuthResult<User>?) {
        result ?: return
        if (result.success) {
            when (result.loginType) {
                LoginType.OAUTH -> {
                    val user = result.data ?: return
                    val nickName = user.nickName
                    val birthday = user.birthday
                    val avatar = user.userHeader
                    // Users with an incomplete profile have to fill in their info first
                    val unComplete = nickName.isNullOrEmpty()
                            || user.sex.isEmpty()
                            || user.sex == "-1"
                            || birthday.isNullOrEmpty()
                            || avatar.isNullOrEmpty()
                    // For example, a user with nickname, birthday and avatar set but sex "-1" is
                    // sent to FillInfoActivity with that nickname, avatar, "-1" and the age as
                    // text.
                    if (unComplete){
                        FillInfoActivity.start(nickName.orEmpty(),avatar.orEmpty(),user.sex,user.age.toString())
                    }else{
                        navigationPopUpTo(
                            view,
                            null,
                            R.id.action_loginFragment_to_mainActivity,
                            true,
                            true,
                            true,
                            MatchMode.IN
                        )
                    }

                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * The second parameter is not read.
     */
    private fun onPasswordLoginClick(view: View, unused: View) {
        navigationPopUpTo(view, null, R.id.action_loginFragment_to_pwdLoginFragment)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            init()
        }
    }

    /**
     * Returns true only when Play Services report SUCCESS. Otherwise it shows Google's resolution
     * dialog (request code 233) for a resolvable error, or a toast, and returns false so the
     * caller stops.
     */
    private fun checkGooglePlayServices(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
        if (status != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, status, 233).show()
            } else {
                showToastRes(R.string.google_service_not_supported)
            }
            return false
        }
        return true
    }

    private fun onGoogleLoginClick(view: View) {
        if (!checkGooglePlayServices()) return
        // Rebuilt on every tap, asking for email, id and profile.
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestProfile()
            .build()
        googleSignInClient = context?.let {
            GoogleSignIn.getClient(
                it,
                signInOptions!!
            )
        }
        // The result returns through onActivityResult under signInRequestCode.
        startActivityForResult(googleSignInClient!!.signInIntent,signInRequestCode)
    }


    /**
     * getResult throws ApiException when sign-in failed or was cancelled; the exception is printed
     * and no login is attempted.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount?>) {
        try {
            val account =
                completedTask.getResult(ApiException::class.java)
            GoogleSignIn.getLastSignedInAccount(context)
            account?.apply {
                // Built only for the log line below.
                val infoStr = "$email\n" +
                        "$id\n" +
                        "${account.account?.name}\n" +
                        "$displayName\n" +
                        "${photoUrl?.toString()}\n" +
                        "$givenName\n"
                context?.let {
                    // The Google account id becomes the OAuth id under the tag "google"; the photo
                    // URL may be null.
                    viewModel.login(it,id,"google",photoUrl?.toString(),displayName)
                }
                AppLogger.error("${infoStr}")
            }?: AppLogger.error("账号为空")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Each call creates a new callback manager and registers the callback on the shared
     * LoginManager, so results reach it only if onActivityResult forwards them to this manager.
     */
    private fun loginWithFacebook() {
        callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // After Facebook login, a Graph "me" request fetches the profile asynchronously
                // and passes it to handleMeResponse.
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken,
                ) { user, t ->
                    handleMeResponse(user, t)
                }
                val parameters = Bundle()
                parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale")
                request.parameters = parameters
                request.executeAsync()
            }

            // A cancelled login shows nothing.
            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
                showToastRes(R.string.text_user_info_get_error)
            }

            private fun handleMeResponse(jsonObject: JSONObject?, response: GraphResponse?) {
                // A null object, as from a failed Graph request, ends the flow without logging in.
                jsonObject?:return
                AppLogger.error(jsonObject.toString())
                // Name, id and the nested picture URL are read from the parsed response and sent
                // to login under the tag "facebook".
                val facebookInfo = JsonUtils.parseJson(jsonObject.toString(), FacebookInfo::class.java)!!
                val nickname = facebookInfo.name
                val id = facebookInfo.id
                val photoUrl = facebookInfo.picture.data.url

                context?.let {
                    viewModel.login(it,id,"facebook",photoUrl,nickname)
                }
            }

        })
        // Only public_profile is requested, so fields such as email or birthday may be missing
        // from the response.
        loginManager.logInWithReadPermissions(this, listOf("public_profile"))
    }

}
