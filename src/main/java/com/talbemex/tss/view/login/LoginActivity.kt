/*
 * Runs the sign-in screen. It fills the form from stored preferences and checks the typed email
 * and password, then signs the user in from the login button or through a device biometric prompt,
 * opening MainActivity on success. onCreate applies stored customisation, wires the click handlers
 * and the view model through initView, and builds the biometric prompt. A successful prompt runs
 * autoLogin. onResume either jumps straight to MainActivity when email, password and token are all
 * stored, or opens the prompt when PREF_ASK_FINGERPRINT_LOGIN is true. Both login paths call
 * doLogin and observe the view model's login LiveData. The fingerprint flag is shared by the
 * switch, the prompt callbacks and autoLogin, which sets it on success, while every error path
 * clears it.
 */
package com.talbemex.tss.view.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.ThemeColors
import com.talbemex.tss.common.Util
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.getAnyBoolean
import com.talbemex.tss.common.hideProgress
import com.talbemex.tss.common.isNetwokOn
import com.talbemex.tss.common.isValidEmail
import com.talbemex.tss.common.isValidPassword
import com.talbemex.tss.common.loadByURL
import com.talbemex.tss.common.onCustomizationReady
import com.talbemex.tss.common.putAny
import com.talbemex.tss.common.showProgress
import com.talbemex.tss.common.showTssDialog
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.ActivityLoginBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.eventsbus.ShowSnackBarLogin
import com.talbemex.tss.model.UserModel
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.view.mainactivity.MainActivity
import com.talbemex.tss.view.recoveryPass.RetrievePassActivity
import com.talbemex.tss.viewmodel.LoginViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryLogin
import java.util.concurrent.Executor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : AppCompatActivity() {
    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: ActivityLoginBinding
    /**
     * Built once in onCreate; onResume and the fingerprint switch only call authenticate on it,
     * which relies on onCreate having run first, as the activity lifecycle ensures.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    lateinit var myprogress: DialogProgress
    private lateinit var executor: Executor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeColors(this)
        binding = ActivityLoginBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // The dialog shows only when the extra holds exactly this text; a missing extra yields
        // null, which fails the comparison.
        if (intent.getStringExtra("BUNDLE_RETRIEVEPASS")
                == "BUNDLE_RETRIEVEPASS"
        ) {
            showTssDialog(getString(R.string.reset_pass))
        }
        // The remember flag prefills the email and checks the switch; the next check fills the
        // email again whenever a stored one is non-empty, whatever the flag says.
        if (VssAplication.getPrefs().getAnyBoolean("PREF_REMEMBER_DATA")) {
            findViewById<EditText>(R.id.etUsername).setText(VssAplication.getPrefs().getAny("PREF_EMAIL"))
            findViewById<SwitchCompat>(R.id.switchRememberPass).isChecked = true
        }

        if (!VssAplication.getPrefs().getAny("PREF_EMAIL").equals("")) {
            binding.etUsername.setText(VssAplication.getPrefs().getAny("PREF_EMAIL"))
        }

        // An empty stored logo URL falls back to the bundled logo drawable.
        if (VssAplication.getPrefs().getAny("PREF_LOGOURL").equals("")
        ) {
            binding.LogoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logo_tss_600px))

        } else {
            binding.LogoImageView.loadByURL(VssAplication.getPrefs().getAny("PREF_LOGOURL"))
        }

        // A non-empty stored colour must be a string Color.parseColor accepts, such as "#RRGGBB";
        // it throws IllegalArgumentException on any other text.
        if (VssAplication.getPrefs().getAny("PREF_CUSTOM_COLOR").equals("")
        ) {
            binding.bGoLogin.setBackgroundColor(ContextCompat.getColor(VssAplication.getInstance(),
                R.color.colorDefect))
        } else {
            binding.bGoLogin.setBackgroundColor(Color.parseColor(VssAplication.getPrefs().getAny("PREF_CUSTOM_COLOR")))
        }
        // initView creates the view model that the login button and autoLogin use, so it must run
        // before either can fire.
        onCustomizationReady()
        initView()

        // The main-thread executor delivers the biometric callbacks on the UI thread, where they
        // touch views and show snackbars.
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this@LoginActivity, executor, object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                // Cancelling the prompt, by its button or by leaving it, is no error.
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
                    binding.useFingerprints.setChecked(false)
                    VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                    binding.usernameWrapper.requestFocus()
                    Util.displaySnackBar(
                        binding.root,
                        getString(
                            R.string.settings_security_fingerprint_dont_use_switch
                        ),
                        VssAplication.getInstance()
                    )
                }
            }


            // autoLogin reads the typed fields and falls back to stored credentials for any field
            // left empty.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                autoLogin()
            }

            // This fires for a single unrecognised attempt while the prompt stays open, so only a
            // message is shown and the fingerprint flag is left as it is.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                Util.displaySnackBar(
                    binding.root,
                    getString(R.string.authentication_failed), applicationContext
                )

            }
        })

        // Without a negative button text, build would throw unless device-credential fallback were
        // allowed; here that text also labels the cancel button.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.access_with_footprint))
            .setSubtitle(getString(R.string.body_login_biometrics))
            .setNegativeButtonText(getString(R.string.fingerprint_dialog_bto_cancel))
            .build()

    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it already holds.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skip the login screen when a full session is already stored
        if (!VssAplication.getPrefs().getAny("PREF_EMAIL").equals("") && !VssAplication
            .getPrefs().getAny("PREF_PASSWORD")
                .equals("") && !VssAplication.getPrefs().getAny("PREF_TOKEN").equals("")
        ) {
            val login =
                Intent(this@LoginActivity, MainActivity::class.java)
            startActivity(login)
            finish()
        } else if (VssAplication.getPrefs().getAnyBoolean("PREF_ASK_FINGERPRINT_LOGIN")
        ) {
            // Reached only when no full session is stored and the flag is true; a successful
            // prompt leads to autoLogin.
            biometricPrompt.authenticate(promptInfo)
            binding.useFingerprints.setChecked(true)
            VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", true)
        }
    }

    /**
     * Creates the view model before wiring the clicks that use it, then sets the version label.
     */
    private fun initView() {
        setupViewModel()
        handleClick()
        findViewById<TextView>(R.id.appVersionCode).text = "Version: 1.6.9"
    }

    private fun handleClick() {
        binding.bGoLogin.setOnClickListener {
            val userEmail: String =
                binding.etUsername.text.toString()
            val tempPass: String =
                binding.etPassword.text.toString()
            // The email is checked before the password, so at most one field error appears at a
            // time. For example, an invalid email with an empty password shows only the email
            // error.
            if (isValidEmail(userEmail)) {
                if (isValidPassword(tempPass)) {
                    val remember =
                        findViewById<SwitchCompat>(R.id.switchRememberPass).isChecked
                    // The remember choice is saved before the request, so it is kept even if the
                    // login then fails.
                    VssAplication.getPrefs().putAny("PREF_REMEMBER_DATA",
                        remember)
                    // Despite its name, this starts the login request with the typed values and
                    // handles the result.
                    setupObservers()
                } else {
                    findViewById<EditText>(R.id.etPassword).error =
                        getString(R.string.pass_format_incorrect)
                }
            } else {
                findViewById<EditText>(R.id.etUsername).error =
                    getString(R.string.email_valid)
            }
        }
        binding.txvForgotPass.setOnClickListener {
            val recoveryPass =
                Intent(this, RetrievePassActivity::class.java)
            // The typed email, possibly empty, is passed under the PREF_EMAIL key for the recovery
            // screen.
            recoveryPass.putExtra("PREF_EMAIL",
                findViewById<EditText>(R.id.etUsername).text.toString())
            startActivity(recoveryPass)
        }
        // There are three cases. If the switch was turned on with both fields filled, the fields
        // are validated and the prompt opens. If it was turned on with a blank field, it is
        // switched back off. If it was turned off, the flag is cleared.
        binding.useFingerprints.setOnClickListener {
            if (binding.useFingerprints
                    .isChecked && binding.etUsername.text
                    .isNotEmpty() && binding.etPassword.text
                    .isNotEmpty()
            ) {
                val userEmail: String =
                    binding.etUsername.text.toString()
                val tempPass: String =
                    binding.etPassword.text.toString()
                if (isValidEmail(userEmail)) {
                    if (isValidPassword(tempPass)) {
                        val remember: Boolean =
                            findViewById<SwitchCompat>(R.id.switchRememberPass).isChecked
                        VssAplication.getPrefs().putAny("PREF_REMEMBER_DATA",
                            remember
                        )
                        // The flag is not set here; autoLogin sets it only after the server
                        // accepts the credentials.
                        biometricPrompt.authenticate(promptInfo)
                    } else {
                        findViewById<EditText>(R.id.etPassword).error =
                            getString(R.string.pass_valid)
                        binding.useFingerprints.setChecked(false)
                        VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                    }
                } else {
                    findViewById<EditText>(R.id.etUsername).error =
                        getString(R.string.email_valid)
                    binding.useFingerprints.setChecked(false)
                    VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                }
            } else if (binding.useFingerprints
                    .isChecked && (
                            binding.etUsername.text
                                .isEmpty() || binding.etPassword.text
                                .isEmpty())
            ) {
                // When both fields are empty, the username branch is taken, so focus goes to the
                // username first.
                if (binding.etUsername.text
                        .isEmpty()
                ) {
                    binding.usernameWrapper.requestFocus()
                    binding.useFingerprints.setChecked(false)
                    VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                    Util.displaySnackBar(
                        binding.root,
                        getString(R.string.please_fill_text),
                        VssAplication.getInstance()
                    )
                } else {
                    binding.passwordWrapper.requestFocus()
                    binding.useFingerprints.setChecked(false)
                    VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                    Util.displaySnackBar(
                        binding.root,
                        getString(R.string.please_fill_text),
                        VssAplication.getInstance()
                    )
                }
            } else {
                // Here the switch has just been turned off, so biometric login stops being offered
                // on resume.
                VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                Util.displaySnackBar(
                    binding.root,
                    getString(R.string.settings_security_fingerprint_dont_use_switch),
                    VssAplication.getInstance()
                )
            }
        }
    }


    /**
     * Each field falls back separately. For example, a typed username with an empty password gives
     * the typed email plus the stored PREF_PASSWORD. Both fields empty gives the stored pair, as
     * after a biometric prompt opened from onResume.
     */
    private fun autoLogin() {
        var userEmail = binding.etUsername.text.toString()
        var tempPass: String = binding.etPassword.text.toString()

        if (userEmail.isEmpty()) {
            userEmail = VssAplication
                .getPrefs().getAny("PREF_EMAIL")
        }
        if (tempPass.isEmpty()) {
            tempPass = VssAplication
                .getPrefs().getAny("PREF_PASSWORD")
        }
        val model = UserModel(userEmail, tempPass)
        val progress: DialogProgress =
            showProgress(this, getString(R.string.waiting))
        // One observer at a time, and none for the result of an earlier attempt.
        viewModel.login.removeObservers(this)
        // Observing LiveData delivers its current value to the new observer at once. Holding that
        // earlier value lets the identity check skip a result left over from a previous attempt,
        // so only the response to this request is handled.
        val earlier = viewModel.login.value
        viewModel.doLogin(model)

        viewModel.login.observe(this, { resourse ->
            if (resourse === earlier) return@observe
            when (resourse.status) {
                Resource.Status.SUCCESS -> {
                    hideProgress(progress)
                    // On success the fingerprint flag and both credentials are stored; these are
                    // the values a later autoLogin falls back to.
                    VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", true)
                    VssAplication.getPrefs().putAny("PREF_EMAIL", userEmail)
                    VssAplication.getPrefs().putAny("PREF_PASSWORD", tempPass)
                    val login = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(login)
                    finish()
                }
                // A rejected login switches biometric sign-in off; FAILURE and any other status
                // only close the progress dialog.
                Resource.Status.ERRORLOGIN -> {
                    hideProgress(progress)
                    binding.useFingerprints.setChecked(false)
                    VssAplication.getPrefs().putAny("PREF_ASK_FINGERPRINT_LOGIN", false)
                }
                Resource.Status.FAILURE -> {
                    hideProgress(progress)
                }
                else -> {
                    hideProgress(progress)
                }
            }
        }
        )
    }

    /**
     * The view model is scoped to this activity through the factory that receives the API helper;
     * the double-bang throws NullPointerException if TssDBClient.getInstance returns null.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactoryLogin(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        )[LoginViewModel::class.java]
    }

    /**
     * Uses only the typed fields with no fallback. Unlike autoLogin, success stores the
     * credentials but leaves the fingerprint flag untouched, and a rejected login only hides the
     * progress dialog.
     */
    private fun setupObservers() {
        val userEmail = binding.etUsername.text.toString()
        val tempPass = binding.etPassword.text.toString()
        val model = UserModel(userEmail, tempPass)

        val progress: DialogProgress =
            showProgress(this, getString(R.string.waiting))
        // One observer at a time, and none for the result of an earlier attempt.
        viewModel.login.removeObservers(this)
        val earlier = viewModel.login.value
        viewModel.doLogin(model)
        viewModel.login.observe(this, { resourse ->
            if (resourse === earlier) return@observe
            when (resourse.status) {
                Resource.Status.SUCCESS -> {
                    hideProgress(progress)
                    // Credentials are stored on every success, whatever the remember switch says.
                    VssAplication.getPrefs().putAny("PREF_EMAIL", model.email)
                    VssAplication.getPrefs().putAny("PREF_PASSWORD", model.password)
                    val login = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(login)
                    finish()
                }
                Resource.Status.ERRORLOGIN -> {
                    hideProgress(progress)
                }
                Resource.Status.FAILURE -> {
                    hideProgress(progress)
                }
                else -> {
                    hideProgress(progress)
                }
            }
        }
        )
    }

    /**
     * Delivered on the main thread while the activity is between onStart and onStop; the message
     * appears only when isNetwokOn returns true for this view and context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnacBarLogin(event: ShowSnackBarLogin) {
        if (isNetwokOn(binding.root, this)) {
            Util.displaySnackBar(
                binding.root,
                event.message,
                VssAplication.getInstance()
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so events reach this screen only while it is
        // started.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
