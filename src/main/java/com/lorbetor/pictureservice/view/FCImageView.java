/*
 * SimpleDraweeView that, right after construction, falls back to a HierarchyFactory hierarchy when
 * the superclass left none, then sets the chosen hierarchy back on the view.
 */
package com.lorbetor.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import fresco.HierarchyFactory;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FCImageView extends SimpleDraweeView {
    public FCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        GenericDraweeHierarchy mHierarchy = getHierarchy();
        if(mHierarchy == null) {
            mHierarchy = HierarchyFactory.createHierarchy(context);
        }
        setHierarchy(mHierarchy);
    }
}
