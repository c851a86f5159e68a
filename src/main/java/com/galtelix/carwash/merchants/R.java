package com.galtelix.carwash.merchants;

public final class R {
	public static final class anim {
		public static final int alpha_in = 0x7f040000;
		public static final int alpha_out = 0x7f040001;
		public static final int in_alpha = 0x7f040002;
		public static final int in_from_left = 0x7f040003;
		public static final int in_from_right = 0x7f040004;
		public static final int in_from_right1 = 0x7f040005;
		public static final int load_pic = 0x7f040006;
		public static final int out_alpha = 0x7f040007;
		public static final int out_from_left = 0x7f040008;
		public static final int out_from_right = 0x7f040009;
		public static final int out_to_right = 0x7f04000a;
		public static final int pop_in_from_bottom = 0x7f04000b;
		public static final int slide_in_from_bottom = 0x7f04000c;
		public static final int slide_in_from_top = 0x7f04000d;
		public static final int slide_in_right = 0x7f04000e;
		public static final int slide_out_right = 0x7f04000f;
		public static final int slide_out_to_bottom = 0x7f040010;
		public static final int slide_out_to_top = 0x7f040011;
	}

	public static final class array {
		public static final int hour = 0x7f080000;
		public static final int minute = 0x7f080001;
	}

	public static final class attr {
		public static final int animate = 0x7f01002e;
		public static final int behindOffset = 0x7f01001e;
		public static final int behindScrollScale = 0x7f010020;
		public static final int behindWidth = 0x7f01001f;
		public static final int borderWidth = 0x7f010029;
		public static final int dash_width_first = 0x7f010003;
		public static final int dash_width_second = 0x7f010005;
		public static final int dashed_color = 0x7f010002;
		public static final int dashed_width = 0x7f010001;
		public static final int fadeDegree = 0x7f010026;
		public static final int fadeEnabled = 0x7f010025;
		public static final int gap_width_first = 0x7f010004;
		public static final int gap_width_second = 0x7f010006;
		public static final int mode = 0x7f01001b;
		public static final int offBorderColor = 0x7f01002a;
		public static final int offColor = 0x7f01002b;
		public static final int onColor = 0x7f01002c;
		public static final int orientation = 0x7f010007;
		public static final int ptrAdapterViewBackground = 0x7f010018;
		public static final int ptrAnimationStyle = 0x7f010014;
		public static final int ptrDrawable = 0x7f01000e;
		public static final int ptrDrawableBottom = 0x7f01001a;
		public static final int ptrDrawableEnd = 0x7f010010;
		public static final int ptrDrawableStart = 0x7f01000f;
		public static final int ptrDrawableTop = 0x7f010019;
		public static final int ptrHeaderBackground = 0x7f010009;
		public static final int ptrHeaderSubTextColor = 0x7f01000b;
		public static final int ptrHeaderTextAppearance = 0x7f010012;
		public static final int ptrHeaderTextColor = 0x7f01000a;
		public static final int ptrListViewExtrasEnabled = 0x7f010016;
		public static final int ptrMode = 0x7f01000c;
		public static final int ptrOverScroll = 0x7f010011;
		public static final int ptrRefreshableViewBackground = 0x7f010008;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010017;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010015;
		public static final int ptrShowIndicator = 0x7f01000d;
		public static final int ptrSubHeaderTextAppearance = 0x7f010013;
		public static final int rightPadding = 0x7f010000;
		public static final int selectorDrawable = 0x7f010028;
		public static final int selectorEnabled = 0x7f010027;
		public static final int shadowDrawable = 0x7f010023;
		public static final int shadowWidth = 0x7f010024;
		public static final int spotColor = 0x7f01002d;
		public static final int touchModeAbove = 0x7f010021;
		public static final int touchModeBehind = 0x7f010022;
		public static final int viewAbove = 0x7f01001c;
		public static final int viewBehind = 0x7f01001d;
	}

	public static final class color {
		public static final int bg = 0x7f090000;
		public static final int bg_light = 0x7f090001;
		public static final int black = 0x7f090002;
		public static final int black10 = 0x7f090003;
		public static final int blue = 0x7f090004;
		public static final int blue_dialog = 0x7f090005;
		public static final int blue_login = 0x7f090006;
		public static final int blue_station = 0x7f090007;
		public static final int checkboxoffcolor = 0x7f090008;
		public static final int checkboxoncolor = 0x7f090009;
		public static final int com_sina_weibo_sdk_blue = 0x7f09000a;
		public static final int com_sina_weibo_sdk_loginview_text_color = 0x7f09000b;
		public static final int edit_hint = 0x7f09000c;
		public static final int edit_hit_login = 0x7f09000d;
		public static final int gray_dark = 0x7f09000e;
		public static final int gray_light = 0x7f09000f;
		public static final int green = 0x7f090010;
		public static final int line = 0x7f090011;
		public static final int line_light = 0x7f090012;
		public static final int orange = 0x7f090013;
		public static final int orange_tab = 0x7f090014;
		public static final int subscribe_time_text = 0x7f090019;
		public static final int title_white = 0x7f090015;
		public static final int wheel = 0x7f090016;
		public static final int white = 0x7f090017;
		public static final int white_press = 0x7f090018;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
		public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 0x7f060002;
		public static final int com_sina_weibo_sdk_loginview_padding = 0x7f060003;
		public static final int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f060004;
		public static final int com_sina_weibo_sdk_loginview_padding_left = 0x7f060005;
		public static final int com_sina_weibo_sdk_loginview_padding_right = 0x7f060006;
		public static final int com_sina_weibo_sdk_loginview_padding_top = 0x7f060007;
		public static final int com_sina_weibo_sdk_loginview_text_size = 0x7f060008;
		public static final int header_footer_left_right_padding = 0x7f060009;
		public static final int header_footer_top_bottom_padding = 0x7f06000a;
		public static final int indicator_corner_radius = 0x7f06000b;
		public static final int indicator_internal_padding = 0x7f06000c;
		public static final int indicator_right_padding = 0x7f06000d;
		public static final int left_margin = 0x7f06000e;
		public static final int right_margin = 0x7f06000f;
	}
}
