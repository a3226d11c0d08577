/*
 * Activity that only inflates its view-binding layout and shows it. launch and
 * startMatchFragmentAc both start it with a plain Intent that carries no extras.
 */
package com.lorbetor.app.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.databinding.LorbetorLayoutActivityMatchFragmentBinding

class LorbetorMatchFragmentActivity : LorbetorActivity() {

    private lateinit var binding: LorbetorLayoutActivityMatchFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityMatchFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LorbetorMatchFragmentActivity::class.java))
        }

        @JvmStatic
        fun startMatchFragmentAc(context: Context) {
            launch(context)
        }
    }

}
