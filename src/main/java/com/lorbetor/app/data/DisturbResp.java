package com.lorbetor.app.data;

/**
 * Reply to a do-not-disturb change. Callers only test that it is present.
 */
public class DisturbResp {
}
