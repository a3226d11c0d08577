package com.lorbetor.app.data.event;

/**
 * Posted when the experience-card state may have changed.
 */
public class LorbetorEventExperienceCard {
}
