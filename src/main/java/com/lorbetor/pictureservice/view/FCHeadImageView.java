/*
 * Drawee view that keeps whatever hierarchy the superclass built and builds one from
 * HierarchyFactory only when none exists. It also carries a free-form name string with no other
 * use in this class.
 */
package com.lorbetor.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import fresco.HierarchyFactory;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FCHeadImageView extends SimpleDraweeView {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public FCHeadImageView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    /**
     * Public, so it can run again; setHierarchy is called even when the existing hierarchy is
     * kept.
     */
    public void init(Context context) {
        GenericDraweeHierarchy mHierarchy = getHierarchy();
        if(mHierarchy == null) {
            mHierarchy = HierarchyFactory.createHierarchy(context);
        }
        setHierarchy(mHierarchy);
    }
}
