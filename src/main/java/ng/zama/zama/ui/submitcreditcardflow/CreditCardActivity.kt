/*
 * Collects card details for a payment, reformats the number and expiry as they are typed,
 * validates them on submit and hands the Card back to the caller as an activity result. The card
 * field is rebuilt from the form before submitting and before saving state, and it is restored
 * from the bundle on recreation. A card stored in preferences prefills the form, and the save
 * checkbox decides at submit whether that stored card is replaced or cleared. The payment amount
 * comes from the launching intent and survives recreation through the bundle.
 */
package ng.zama.zama.ui.submitcreditcardflow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import co.paystack.android.model.Card
import javax.inject.Inject
import ng.zama.zama.R
import ng.zama.zama.base.BaseActivity
import ng.zama.zama.common.formatCurrency
import ng.zama.zama.data.AppPreferences

class CreditCardActivity : BaseActivity() {


    @Inject
    lateinit var preferenceHelper: AppPreferences

    /**
     * Assigned only by buildCardFromForm or by the bundle restore in onCreate.
     */
    private lateinit var card: Card
    private var paymentAmount: Double = 0.0

    companion object

    private fun fillFormFromCard() {
        findViewById<EditText>(R.id.cardNumber).setText(card.number)
        findViewById<EditText>(R.id.cardName).setText(card.name)
        findViewById<EditText>(R.id.cardExpiry).setText("${card.expiryMonth}/${card.expiryYear}")
        findViewById<EditText>(R.id.cardCvc).setText(card.cvc)
    }

    /**
     * The expiry text is split at "/" and a parse failure keeps whatever was set before it, e.g.
     * "12/" sets month 12 and leaves year 0; spaces are stripped from the number, e.g. "4242 4242"
     * becomes "42424242".
     */
    private fun buildCardFromForm() {
        /* the order is different in the card object */
        var month = 0
        var year = 0
        try {
            findViewById<EditText>(R.id.cardExpiry).text.toString().split("/").let {
                month = it[0].toInt()
                year = it[1].toInt()
            }
        } catch (e: Exception) {
        }

        card = Card(
            findViewById<EditText>(R.id.cardNumber).text.toString().replace(" ".toRegex(), ""),
            month, year,
            findViewById<EditText>(R.id.cardCvc).text.toString(),
            findViewById<EditText>(R.id.cardName).text.toString()
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.secure_payment)
        // The intent supplies the amount first; a saved bundle overrides it below.
        paymentAmount = intent?.getDoubleExtra("PAYMENT_AMOUNT_BUNDLE_KEY", 0.0) ?: 0.0
        savedInstanceState?.let {
            card = it.getSerializable("CARD_BUNDLE_KEY") as Card
            paymentAmount = it.getDouble("PAYMENT_AMOUNT_BUNDLE_KEY")
            fillFormFromCard()
        }
        findViewById<TextView>(R.id.paymentAmount).text = paymentAmount.formatCurrency()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_credit_card, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_clear -> {
                findViewById<EditText>(R.id.cardNumber).setText("")
                findViewById<EditText>(R.id.cardName).setText("")
                findViewById<EditText>(R.id.cardExpiry).setText("")
                findViewById<EditText>(R.id.cardCvc).setText("")
                // Clearing also removes the stored card, so it is not prefilled next time.
                preferenceHelper.creditCard = null
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {

        super.onPostCreate(savedInstanceState)

        // The watchers are attached after onCreate, so fields filled from the bundle are not
        // reformatted, but the prefill below does pass through them.
        findViewById<EditText>(R.id.cardNumber).addTextChangedListener(CardNumberWatcher())

        findViewById<EditText>(R.id.cardExpiry).addTextChangedListener(ExpiryWatcher())

        findViewById<ImageView>(R.id.cvcHelp).setOnClickListener {

            AlertDialog.Builder(this)
                .setMessage(R.string.cvc_help)
                .setNegativeButton(android.R.string.ok, null)
                .show()
        }

        findViewById<AppCompatButton>(R.id.submit).setOnClickListener {
            buildCardFromForm()
            // Only the first failing check marks its field, in the order number, expiry, CVC.
            var validationError = when {
                !card!!.validNumber() -> {
                    findViewById<EditText>(R.id.cardNumber).error = getString(R.string.invalid_card_number); true
                }
                !card!!.validExpiryDate() -> {
                    findViewById<EditText>(R.id.cardExpiry).error = getString(R.string.invalid_expiry_date); true
                }
                !card!!.validCVC() -> {
                    findViewById<EditText>(R.id.cardCvc).error = getString(R.string.invalid_cvc_code); true
                }
                else -> false
            }
            if (validationError) {
                return@setOnClickListener
            }
            if (findViewById<CheckBox>(R.id.saveCard).isChecked) {
                // The stored entry holds the number, the expiry text as typed, the name and an
                // empty fourth value; the CVC is not kept.
                preferenceHelper.creditCard = CardInfo(
                    card!!.number, findViewById<EditText>(R.id.cardExpiry).text.toString(),
                    card!!.name, ""
                )
            } else {
                preferenceHelper.creditCard = null
            }
            Intent().let {
                // Uses the same key as the saved state, so the caller reads the Card under
                // "CARD_BUNDLE_KEY".
                it.putExtra("CARD_BUNDLE_KEY", card!!)
                setResult(Activity.RESULT_OK, it)
            }
            finish()
        }

        // The checkbox is ticked so that a plain submit keeps the stored card unless the user
        // unticks it.
        preferenceHelper.creditCard?.let {
            with(findViewById<EditText>(R.id.cardNumber)) { setText(it.cardNumber) }
            with(findViewById<EditText>(R.id.cardName)) { setText(it.cardHolder) }
            with(findViewById<EditText>(R.id.cardExpiry)) { setText(it.expiryDate) }
            with(findViewById<CheckBox>(R.id.saveCard)) { isChecked = true }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Rebuilding the card first makes the typed values survive recreation, including partly
        // typed ones.
        buildCardFromForm()
        outState.putSerializable("CARD_BUNDLE_KEY", card)
        outState.putDouble("PAYMENT_AMOUNT_BUNDLE_KEY", paymentAmount)
        super.onSaveInstanceState(outState)
    }

    class CardNumberWatcher : TextWatcher {

        private var isFormatting = false  // to prevent recursion

        /**
         * Each insert fires this method again, which the flag turns into a no-op; text longer than
         * 16 characters is left alone.
         */
        override fun afterTextChanged(s: Editable) {
            if (isFormatting || s.length > 16) return
            isFormatting = true

            var i = 4
            while (i < s.length) {
                // Each insert shifts the later text, so the step is 5: four digits plus a space,
                // e.g. "12345" becomes "1234 5".
                if (s.toString()[i] != ' ') s.insert(i, " ")
                i += 5
            }

            isFormatting = false
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    class ExpiryWatcher : TextWatcher {

        private var isFormatting = false // to prevent recursion

        override fun afterTextChanged(s: Editable) {
            // The first two characters are the month, so "123" becomes "12/3"; text longer than 4
            // characters is left untouched.
            if (isFormatting || s.length > 4) return
            isFormatting = true

            if (s.length > 2 && s.toString()[2] != '/')
                s.insert(2, "/")

            isFormatting = false
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

}
