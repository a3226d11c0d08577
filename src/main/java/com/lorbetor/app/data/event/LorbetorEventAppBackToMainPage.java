package com.lorbetor.app.data.event;

/**
 * Asks every open activity to finish, for example before a crash restart.
 */
public class LorbetorEventAppBackToMainPage {
}
