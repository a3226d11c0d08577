package com.lorbetor.app.ui.call.view

internal class StartCallAction(private val phoneCallView: PhoneCallView) : () -> Unit {
    override fun invoke() {
        // Status and deduction time are set first so onStatusChange renders them.
        phoneCallView.chatCall.deduction_time = 1
        phoneCallView.chatCall.status = 3
        phoneCallView.onStatusChange()
        phoneCallView.onStartVideoChat.invoke()
        phoneCallView.sendAicViewReq(phoneCallView.user.uid)
    }
}
