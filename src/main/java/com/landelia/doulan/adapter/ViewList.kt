/*
 * Takes a list of views at construction; with no body, the list is not kept as a property.
 */
package com.landelia.doulan.adapter

import android.view.View

class ViewList(views: List<View>)
