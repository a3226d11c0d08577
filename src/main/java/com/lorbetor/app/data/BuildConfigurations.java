/*
 * Groups the build settings; each instance creates its own BuildURLs holding the server URLs.
 */
package com.lorbetor.app.data;

public class BuildConfigurations {
    public BuildURLs buildURLs = new BuildURLs();
}
