package com.lorbetor.app.data;

/**
 * Common base of the entities kept in the local greenDAO database (User, BuddyRequest, ChatBox,
 * Snap).
 */
public abstract class DBDataModel {
}
