package com.lorbetor.app.ui.login

import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.databinding.LorbetorLayoutFragmentFillGenderBinding
import util.ToastUtils

/**
 * The first step of LorbetorFillProfileActivity: male or female, then the info step.
 */
class FillGenderFragment : LorbetorBindingFragment<LorbetorLayoutFragmentFillGenderBinding>() {

    companion object {
        /**
         * Sent to the server by its ordinal: 0 none, 1 male, 2 female.
         */
        enum class Gender {
            NONE, MALE, FEMALE
        }
    }

    private var gender = Gender.NONE

    override fun initFragmentLayout() {
        getBinding().maleGroup.setOnClickListener { selectGender(Gender.MALE) }
        getBinding().femaleGroup.setOnClickListener { selectGender(Gender.FEMALE) }
        getBinding().nextBtn.setOnClickListener { onNext() }
        // The view is built again when the info step is popped, so the choice is shown again.
        selectGender(gender)
    }

    private fun selectGender(selected: Gender) {
        gender = selected
        getBinding().maleGroup.isSelected = selected == Gender.MALE
        getBinding().femaleGroup.isSelected = selected == Gender.FEMALE
    }

    private fun onNext() {
        if (gender == Gender.NONE) {
            ToastUtils.show(R.string.lorbetor_string_fill_gender_tips)
            return
        }
        val fillActivity = activity as? LorbetorFillProfileActivity ?: return
        fillActivity.gender = gender
        fillActivity.showUserInfoFragment()
    }
}
