/*
 * A predicate that ignores both the id and the string and always answers false.
 */
package com.lorbetor.app.ui.chat.adapter

internal val falseIdStringPredicate: (Long, String) -> Boolean = { _, _ -> false }
