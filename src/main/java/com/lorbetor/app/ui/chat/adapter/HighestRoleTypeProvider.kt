/*
 * Returns the given default role type unchanged and ignores the role id.
 */
package com.lorbetor.app.ui.chat.adapter

internal val highestRoleTypeProvider: (Long, Int) -> Int = { _, role -> role }
