/*
 * Lets the user request a password reset by email. onCreate builds the view model, fills the email
 * field from the "PREF_EMAIL" extra, and applies the logo and button colour from stored
 * preferences. It then wires the button: a valid address is sent through retrivepass, and an
 * observer on retrieve_pass moves to LoginActivity on SUCCESSRETRIEVEPASS. viewModel is lateinit,
 * so setupViewModel must run before the button can be tapped.
 */
package com.talbemex.tss.view.recoveryPass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.talbemex.tss.R
import com.talbemex.tss.VssAplication
import com.talbemex.tss.common.ThemeColors
import com.talbemex.tss.common.getAny
import com.talbemex.tss.common.loadByURL
import com.talbemex.tss.common.onCustomizationReady
import com.talbemex.tss.dahua.common.DialogProgress
import com.talbemex.tss.databinding.ActivityRetrievePassBinding
import com.talbemex.tss.datasource.Resource
import com.talbemex.tss.retrofit.ApiHelper
import com.talbemex.tss.retrofit.TssDBClient
import com.talbemex.tss.retrofit.request.retrievepass.RequestRetrievePass
import com.talbemex.tss.view.login.LoginActivity
import com.talbemex.tss.viewmodel.RetrievePassViewModel
import com.talbemex.tss.viewmodel.factory.ViewModelFactoryRetrievePass

class RetrievePassActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRetrievePassBinding
    lateinit var mDialogProgress: DialogProgress
    private lateinit var viewModel: RetrievePassViewModel

    /**
     * ViewModelProviders scopes the RetrievePassViewModel to this activity, so the same instance
     * survives configuration changes. The factory wraps the shared TssDBClient service in an
     * ApiHelper.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactoryRetrievePass(ApiHelper(TssDBClient.getInstance()!!.theTssDBService))
        ).get(RetrievePassViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this@RetrievePassActivity
        ThemeColors(context)
        binding = ActivityRetrievePassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //SETUP VIEW MODEL FACTORY
        setupViewModel()

        // get email if exist
        val extras = intent.extras
        // The field is only overwritten when the caller passed an email; otherwise it keeps the
        // layout's default text.
        if (extras != null && extras.containsKey("PREF_EMAIL")) {
            findViewById<EditText>(R.id.etemailRecoverPass).setText(extras.getString("PREF_EMAIL"))
        }

        // An empty stored value selects the bundled logo. Any other value is treated as an image
        // URL.
        if (VssAplication.getPrefs().getAny("PREF_LOGOURL") == "") {
            //CARREGA O LOGO NA TELA
            binding.peepAllLogoImageViewRp.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.logo_tss_600px
                )
            )
        } else {
            //CARREGA O LOGO NA TELA
            binding.peepAllLogoImageViewRp.loadByURL(VssAplication.getPrefs().getAny("PREF_LOGOURL"))
        }


        // The same empty-means-default rule applies to the button colour. A stored value such as
        // "#FF0000" is parsed by Color.parseColor, which also accepts the "#AARRGGBB" form.
        if (VssAplication.getPrefs().getAny("PREF_CUSTOM_COLOR") == "") {
            binding.btnRecoverPass.setBackgroundColor(
                ContextCompat.getColor(
                    VssAplication.getInstance(), R.color.colorDefect
                )
            )
        } else {

            binding.btnRecoverPass.setBackgroundColor(
                Color.parseColor(
                    VssAplication.getPrefs().getAny("PREF_CUSTOM_COLOR")
                )
            )
        }



        findViewById<Button>(R.id.btnRecoverPass).setOnClickListener {
            if (this.validaEditTextEmail(findViewById<EditText>(R.id.etemailRecoverPass).text)) {

                viewModel.retrivepass(
                    RequestRetrievePass(
                        findViewById<EditText>(R.id.etemailRecoverPass).text.toString()
                    )
                )

                // Only SUCCESSRETRIEVEPASS triggers navigation; any other status leaves the screen
                // unchanged. One observer at a time, however often the button is tapped.
                viewModel.retrieve_pass.removeObservers(this@RetrievePassActivity)
                viewModel.retrieve_pass.observe(this@RetrievePassActivity) {

                    when (it.status) {
                        Resource.Status.SUCCESSRETRIEVEPASS -> {

                            val intent = Intent(this, LoginActivity::class.java)
                            // CLEAR_TOP brings an existing LoginActivity in the task to the front
                            // and drops the activities above it. The extra tells LoginActivity
                            // that it was reached after a reset request.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra("BUNDLE_RETRIEVEPASS", "BUNDLE_RETRIEVEPASS")
                            startActivity(intent)
                            // Finishing removes this screen, so Back does not return to it.
                            finish()

                        }
                        else -> {

                        }

                    }
                }

            } else {
                binding.etemailRecoverPass.error = getString(R.string.email_valid)
            }


        }

        // Called only after the logo and button colour have been set.
        onCustomizationReady()

    }


    /**
     * TextUtils.isEmpty is true for both null and zero-length input. Such input returns false
     * without reaching the matcher.
     */
    private fun validaEditTextEmail(target: CharSequence?): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

}
