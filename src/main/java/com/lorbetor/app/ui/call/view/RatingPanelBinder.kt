/*
 * Wires up the rating panel's inflated layout when invoked with the view and its panel, so star
 * changes, tag chips and the cancel and commit buttons all act on the owning RatingsPanel. The
 * star value and checked tag ids land in RatingsPanel's selectedRating and selectedTagIds, which
 * commit reads later to build the request. Cancel only dismisses the panel, so the dismiss
 * callback registered by RatingsPanel decides whether the host finishes.
 */
package com.lorbetor.app.ui.call.view

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.lorbetor.app.R
import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ChatCallRating
import com.lorbetor.app.databinding.LorbetorLayoutPanelRatingBinding
import com.google.android.material.chip.Chip

internal class RatingPanelBinder(
    private val binding: LorbetorLayoutPanelRatingBinding,
    private val chatCallRating: ChatCallRating,
    private val ratingsPanel: RatingsPanel
) : (View, CommonPanel) -> Unit {
    override fun invoke(view: View, panel: CommonPanel) {
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // Only user changes are recorded. The float is truncated, so a value such as 3.5
                // would be stored as 3 and would match none of the description branches below.
                ratingsPanel.selectedRating = rating.toInt()
                // Ratings outside 1 to 5, including 0, leave the description text unchanged.
                when (rating) {
                    1f -> binding.ratingDesc.setText(R.string.lorbetor_string_rating_star_1)
                    2f -> binding.ratingDesc.setText(R.string.lorbetor_string_rating_star_2)
                    3f -> binding.ratingDesc.setText(R.string.lorbetor_string_rating_star_3)
                    4f -> binding.ratingDesc.setText(R.string.lorbetor_string_rating_star_4)
                    5f -> binding.ratingDesc.setText(R.string.lorbetor_string_rating_star_5)
                }
            }
        }
        // Adds one checkable chip per tag, in list order; an empty tag list adds none.
        chatCallRating.tags.map { tag ->
            binding.tagLayout.addView(Chip(ratingsPanel.getContext()).also { chip ->
                chip.setTextColor(ContextCompat.getColorStateList(chip.context, R.color.lorbetor_color_selector_text_rating))
                chip.setChipBackgroundColorResource(R.color.lorbetor_color_selector_tag_rating)
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                chip.gravity = Gravity.CENTER
                chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
                chip.isCheckable = true
                chip.isCloseIconVisible = false
                chip.isChipIconVisible = false
                chip.isCheckedIconVisible = false
                chip.text = tag.tag
                // Checking adds the tag id, converted with toInt, to the shared set, and
                // unchecking removes it; because it is a set, repeated ids collapse to one entry.
                chip.setOnCheckedChangeListener { _, isChecked: Boolean ->
                    if (isChecked) {
                        ratingsPanel.selectedTagIds.add(tag.id.toInt())
                    } else {
                        ratingsPanel.selectedTagIds.remove(tag.id.toInt())
                    }
                }
            })
        }
        // Cancel only dismisses; whether the host then finishes is decided by the callback
        // RatingsPanel registers with setOnDismiss.
        binding.cancel.setOnClickListener {
            panel.dismiss()
        }
        binding.commit.setOnClickListener {
            // The disposable is tied to the activity. Outside a LorbetorActivity nothing is
            // submitted.
            if (ratingsPanel.getContext() is LorbetorActivity) (ratingsPanel.getContext() as LorbetorActivity).addDisposableObserve(ratingsPanel.commit(chatCallRating))
        }
    }
}
