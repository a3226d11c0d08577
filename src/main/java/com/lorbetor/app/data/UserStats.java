package com.lorbetor.app.data;

/**
 * Statistics block of UserExtend. No field of it is read yet.
 */
public class UserStats {
}
