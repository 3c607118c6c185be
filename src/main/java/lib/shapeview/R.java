package lib.shapeview;

/**
 * Resource identifiers for the shape view library.
 */
public final class R {
    private R() {
    }

    /** Attributes: Values used for element customization. */
    public static final class attr {
        public static final int asiv_base_type = 2130968664;
        public static final int asiv_ratio = 2130968665;
        public static final int mtv_foreground = 2130969395;
        public static final int mtv_innerShadowColor = 2130969396;
        public static final int mtv_innerShadowDx = 2130969397;
        public static final int mtv_innerShadowDy = 2130969398;
        public static final int mtv_innerShadowRadius = 2130969399;
        public static final int mtv_outerShadowColor = 2130969400;
        public static final int mtv_outerShadowDx = 2130969401;
        public static final int mtv_outerShadowDy = 2130969402;
        public static final int mtv_outerShadowRadius = 2130969403;
        public static final int mtv_strokeColor = 2130969404;
        public static final int mtv_strokeJoinStyle = 2130969405;
        public static final int mtv_strokeMiter = 2130969406;
        public static final int mtv_strokeWidth = 2130969407;
        public static final int mtv_typeface = 2130969408;
        public static final int xiv_bg_src = 2130970209;
        public static final int xiv_border_color = 2130970210;
        public static final int xiv_border_width = 2130970211;
        public static final int xiv_need_scale = 2130970212;
        public static final int xiv_xfer_mode = 2130970213;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int default_shape_round = 2131231222;

        private drawable() {
        }
    }

    public static final class id {
        public static final int asiv_height = 2131296408;
        public static final int asiv_width = 2131296409;
        public static final int bevel = 2131296455;
        public static final int in = 2131297127;
        public static final int miter = 2131297721;
        public static final int out = 2131297843;
        public static final int round = 2131298134;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755259;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] AutoSizeImageView = {
                R.attr.asiv_base_type, R.attr.asiv_ratio
        };
        public static final int AutoSizeImageView_asiv_base_type = 0;
        public static final int AutoSizeImageView_asiv_ratio = 1;
        public static final int[] MagicTextView = {
                R.attr.mtv_foreground,
                R.attr.mtv_innerShadowColor,
                R.attr.mtv_innerShadowDx,
                R.attr.mtv_innerShadowDy,
                R.attr.mtv_innerShadowRadius,
                R.attr.mtv_outerShadowColor,
                R.attr.mtv_outerShadowDx,
                R.attr.mtv_outerShadowDy,
                R.attr.mtv_outerShadowRadius,
                R.attr.mtv_strokeColor,
                R.attr.mtv_strokeJoinStyle,
                R.attr.mtv_strokeMiter,
                R.attr.mtv_strokeWidth,
                R.attr.mtv_typeface
        };
        public static final int MagicTextView_mtv_foreground = 0;
        public static final int MagicTextView_mtv_innerShadowColor = 1;
        public static final int MagicTextView_mtv_innerShadowDx = 2;
        public static final int MagicTextView_mtv_innerShadowDy = 3;
        public static final int MagicTextView_mtv_innerShadowRadius = 4;
        public static final int MagicTextView_mtv_outerShadowColor = 5;
        public static final int MagicTextView_mtv_outerShadowDx = 6;
        public static final int MagicTextView_mtv_outerShadowDy = 7;
        public static final int MagicTextView_mtv_outerShadowRadius = 8;
        public static final int MagicTextView_mtv_strokeColor = 9;
        public static final int MagicTextView_mtv_strokeJoinStyle = 10;
        public static final int MagicTextView_mtv_strokeMiter = 11;
        public static final int MagicTextView_mtv_strokeWidth = 12;
        public static final int MagicTextView_mtv_typeface = 13;
        public static final int[] XfermodeImageView = {
                R.attr.xiv_bg_src,
                R.attr.xiv_border_color,
                R.attr.xiv_border_width,
                R.attr.xiv_need_scale,
                R.attr.xiv_xfer_mode
        };
        public static final int XfermodeImageView_xiv_bg_src = 0;
        public static final int XfermodeImageView_xiv_border_color = 1;
        public static final int XfermodeImageView_xiv_border_width = 2;
        public static final int XfermodeImageView_xiv_need_scale = 3;
        public static final int XfermodeImageView_xiv_xfer_mode = 4;

        private styleable() {
        }
    }
}
