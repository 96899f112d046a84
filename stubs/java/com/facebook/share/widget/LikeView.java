// Stand-in for the Facebook SDK's LikeView: a plain (empty) view that keeps the object id and
// type it is set to like; there is no Facebook service here to show or record likes.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
    public enum ObjectType {
        UNKNOWN,
        OPEN_GRAPH,
        PAGE
    }

    private String objectId;
    private ObjectType objectType = ObjectType.UNKNOWN;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public ObjectType getObjectType() {
        return objectType;
    }
}
