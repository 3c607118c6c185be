package com.landelia.doulan.module.message.chat;

/**
 * The chat screens' listener: back closes them, a drag moves their views.
 */
public class OnBackClickListener extends ChatFragmentListener {
}
