package com.solbelor.glengine.framework.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL view a game layout inflates.
 */
public class ReplicaGLView extends GLSurfaceView {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public ReplicaGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
