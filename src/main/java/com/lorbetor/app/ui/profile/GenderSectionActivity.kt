/*
 * Shows a selection panel over an empty layout where the user picks male or female, then returns
 * the choice to the calling activity and closes without a transition animation. startForResult
 * launches it with request code 100, and onResume builds the panel the first time the activity is
 * resumed. The click listeners share the local sex variable, and confirm or cancel both end in
 * closedPage, which puts the value under the "gender" extra.
 */
package com.lorbetor.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorbetor.app.R
import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.databinding.LorbetorLayoutPanelGenderSelectionBinding

class GenderSectionActivity : LorbetorActivity() {

    private lateinit var showPanel: CommonPanel

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, GenderSectionActivity::class.java)
            // The caller's onActivityResult must match request code 100 to read the returned
            // gender.
            activity.startActivityForResult(intent, 100)
            activity.overridePendingTransition(0, 0)
        }
    }

    private fun showGenderPickerView() {
        var sex = 1//默认男
        val binding = LorbetorLayoutPanelGenderSelectionBinding.inflate(layoutInflater)
        showPanel = CommonPanel(this)
        // The button listeners are attached inside the callback given to setCustomView, and all of
        // them write to the captured sex variable.
        showPanel.setCustomView(binding.root) { _, _ ->
            binding.cancelBtn.setOnClickListener {
                // Cancel still reports result -1 with gender 0, so the caller can tell a cancel
                // from a choice only by that 0.
                closedPage(0)
            }
            binding.maleGroup.setOnClickListener {
                sex = 1
                it.setBackgroundResource(R.color.lorbetor_color_F6F6FA)
                binding.femaleGroup.setBackgroundResource(R.color.transparent)
            }
            binding.femaleGroup.setOnClickListener {
                sex = 2
                it.setBackgroundResource(R.color.lorbetor_color_F6F6FA)
                binding.maleGroup.setBackgroundResource(R.color.transparent)
            }
            binding.confirmBtn.setOnClickListener {
                closedPage(sex)
            }
        }
        // The panel is not cancelable, so the page is left only through the cancel or confirm
        // buttons.
        showPanel.setCancelable(false).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lorbetor_layout_activity_empty)
    }

    fun closedPage(sex: Int) {
        val intentData = Intent()
        intentData.putExtra("gender", sex)
        // -1 is the value of Activity.RESULT_OK.
        this.setResult(-1, intentData)
        this.finish()
    }

    override fun onResume() {
        super.onResume()
        // Builds the panel on the first resume only, so the current selection is kept.
        if (!::showPanel.isInitialized) showGenderPickerView()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the closing animation is suppressed just as the
        // opening one is in startForResult.
        this.overridePendingTransition(0, 0)
    }
}
