/*
 * Holds one purchasable coin or VIP package and derives its display strings from its fields:
 * currency-prefixed prices, the discount percentage, a reconstructed original price, a bonus tip,
 * and an amount and unit taken from name_amount and name_title or split out of name. Every derived
 * value is recomputed on each access from the mutable fields. Localized text comes through
 * LorbetorApplication.getApp(), so the application instance must exist before these getters run.
 */
package com.lorbetor.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import gradient.GradientFactory
import kotlinx.parcelize.Parcelize
import util.JsonUtils
import java.util.Locale

@SuppressLint("ParcelCreator")
@Parcelize
data class CoinChargeData(
    var id: Int = 0,
    val name: String = "",
    var value: Float = 0f,
    var price: Float = 0f,
    var discount_rate: Float = 0f,
    var original_price: Float = 0f,
    var extra_value: Float = 0f,
    private val tip: String = "",
    var account_type: Int = 0,
    var currency: String = "",
    var give_vip: String = "",
    var group_id: String = "",
    var orderId: String = "",
    var name_amount: String = "",
    var name_title: String = "",
    var google_prod_id: String = "",
    var info: String = ""
) : Parcelable {

    val priceString: String
        get() = currency + " " + GradientFactory.format(price)

    val chargeValue: String
        get() = GradientFactory.format(value)

    val isVip: Boolean
        get() = account_type == 9

    val discountStr: String
        get() = if (showDiscount()) {
            // The rate is a fraction, so 0.8 is formatted from 80 and then gets "%".
            GradientFactory.format(discount_rate * 100) + "%"
        } else ""
    /**
     * Only rates other than zero and below one count as a discount.
     */
    fun showDiscount() = discount_rate != 0f && discount_rate < 1f
    /**
     * An explicit original_price wins and is printed with plain toString. Otherwise it is derived
     * from price, e.g. price 8 at rate 0.8 formats 10. With no rate the result is empty.
     */
    fun getOriginalPrice(): String =
        if (original_price == 0f) if (discount_rate == 0f) "" else
            GradientFactory.format(price / discount_rate) else original_price.toString()

    val tips: String get() = if (extra_value <= 0f) "" else
        LorbetorApplication.getApp().getString(
            R.string.lorbetor_string_plus_count2,
            GradientFactory.format(extra_value)
        )


    val convertHead: String get() {
        // A non-empty name_amount overrides name. Otherwise the token before the first space is
        // used, e.g. "100 Coins" gives "100", and a name with no space gives empty.
        if (TextUtils.isEmpty(name_amount)) if (TextUtils.isEmpty(name)) {
            return ""
        } else {
            if (name.contains(" ")) {
                val split = name.split(" ".toRegex())
                if (split.isNotEmpty()) return split[0]
            }
            return ""
        } else return name_amount
    }

    val convertUnit: String get() {
        if (TextUtils.isEmpty(name_title)) if (TextUtils.isEmpty(name)) {
            return ""
        } else {
            if (name.contains(" ")) {
                val split = name.split(" ".toRegex())
                // The fallback takes the second space-separated token of name unlocalized, e.g. "3
                // months" gives "months".
                if (split.isNotEmpty() && split.size > 1) return split[1]
            }
            return ""
        } else {
            // Lowercasing with Locale.ROOT lets "Months" match. Unmatched titles are returned in
            // their original case.
            return when (name_title.lowercase(Locale.ROOT)) {
                "month" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_month)
                }

                "months" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_months)
                }

                "week" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_week)
                }

                "weeks" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_weeks)
                }

                "days" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_days)
                }

                "day" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_day)
                }

                "year" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_year)
                }

                "years" -> {
                    LorbetorApplication.getApp().getString(R.string.lorbetor_string_years)
                }

                else -> {
                    name_title
                }
            }
        }
    }

    /**
     * This uses the same account_type check as isVip: VIP packages show their period unit, and the
     * rest show the coins label.
     */
    fun getConvertUnitString(): String = if (account_type == 9) convertUnit
    else LorbetorApplication.getApp().getString(R.string.lorbetor_string_coins)

    /**
     * Both currency and a non-empty getOriginalPrice() are needed, or the result is empty.
     */
    val convertOriginalPrice: String get() =
        if (TextUtils.isEmpty(currency) || TextUtils.isEmpty(getOriginalPrice())) ""
        else currency + " " + getOriginalPrice()

    /**
     * Unlike priceString, price is appended with plain Float toString, e.g. 9.99f gives "9.99". A
     * zero price yields empty.
     */
    val convertPrice: String get() =
        if (TextUtils.isEmpty(currency) || price == 0f) ""
        else currency + " " + price

    // give_vip holds hours; converted to whole days
    fun getVipDays() = if (TextUtils.isEmpty(give_vip)) give_vip else
        (give_vip.toInt() / 24).toString()

    val isBestOffer: Boolean get() {
        // info is parsed as JSON again on every access, and its best_discount flag decides the
        // result.
        return if (TextUtils.isEmpty(info)) false
        else JsonUtils.fromJson(info, ChargeInfo::class.java).best_discount
    }

    companion object {
        const val GROUP_FIRST = "1"
    }
}
