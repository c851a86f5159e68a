/*
 * Dismisses the time popup when a touch is released above the top of its bottom bar, and consumes
 * every touch event on the content view.
 */
package com.galtelix.carwash.merchants.view;

import android.view.MotionEvent;
import android.view.View;

import com.galtelix.carwash.merchants.R;

class DismissOnTouchListener implements View.OnTouchListener

{

    final ChooseTimePopupWindow popupWindow;



    DismissOnTouchListener ( ChooseTimePopupWindow ctPopupWindow)

    {

        popupWindow = ctPopupWindow;

    }



    @Override
    public boolean onTouch( View v, MotionEvent event)

    {

        // The bar's top is read on each touch, so it follows layout changes.
        int height = popupWindow.contentView.findViewById ( R.id.line_bottom).getTop ( );

        int y =( int) event.getY ( );

        if ( event.getAction ( ) == MotionEvent. ACTION_UP )
        {

            if ( y < height)
            {

                popupWindow.dismiss ( );

            }

        }

        return true ;

    }

}
