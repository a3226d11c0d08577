/*
 * A LinearLayout that blocks touches to its children while a permission check fails, calling a
 * handler once per gesture. The check runs on every intercepted event, and both callbacks default
 * to allowing touches and doing nothing.
 */
package com.lorbetor.app.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class CheckPermissionLinearLayout(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private var checkPermissionCallback: () -> Boolean = { true }
    private var noPermissionTouchDownCallback: () -> Unit = {}

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (checkPermissionCallback()) {
            return super.onInterceptTouchEvent(ev)
        }
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            noPermissionTouchDownCallback()
        }
        // Returning true intercepts the gesture, so children get no events while the check keeps
        // failing.
        return true
    }

    fun setOnCheckPermission(checkPermission: () -> Boolean) {
        checkPermissionCallback = checkPermission
    }

    fun setOnNoPermissionTouchDown(noPermissionTouchDown: () -> Unit) {
        noPermissionTouchDownCallback = noPermissionTouchDown
    }
}
