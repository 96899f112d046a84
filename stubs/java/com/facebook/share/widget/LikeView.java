// Stand-in for the Facebook SDK's LikeView: a plain button labelled "Like" that keeps the object id
// and type it is set to like; there is no Facebook service here to show or record likes, so a tap
// does nothing.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LikeView extends Button {
    public enum ObjectType {
        UNKNOWN,
        OPEN_GRAPH,
        PAGE
    }

    private String objectId;
    private ObjectType objectType = ObjectType.UNKNOWN;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Like");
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
