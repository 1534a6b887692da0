package lib.core

import com.syravel.chat.R

/**
 * Theme resources of the common dialog bases (io.common.dialog).
 */
object DialogStyles {
    /** Plain centred dialog. */
    @JvmField
    val DialogStyle = R.style.BaseDialog

    /** Dialog whose window is translucent and resizes for the keyboard. */
    @JvmField
    val TranslucentDialogStyle = R.style.TranslucentDialog

    /** Window animation of a dialog shown at the bottom: slides up and down. */
    @JvmField
    val BottomDialogAnimation = android.R.style.Animation_InputMethod

    /** Bottom sheet with a transparent background. */
    @JvmField
    val BottomSheetStyle = R.style.BottomSheetDialog

    /** Bottom sheet whose window is not floating, so it can take the full screen. */
    @JvmField
    val FullScreenBottomSheetStyle = R.style.BottomSheetDialog

    /** Alert dialog theme of DefaultAlertDialog. */
    @JvmField
    val AlertDialogStyle = androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert
}
