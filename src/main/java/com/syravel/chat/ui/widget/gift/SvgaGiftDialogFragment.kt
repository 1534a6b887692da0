/*
 * Shows a full-screen, undimmed dialog that plays an SVGA gift animation once and then dismisses
 * itself. onViewCreated sizes the image view to the screen and sets it to one loop. It then
 * decodes from a cached file under cacheDir/gift, named by the path's last segment, when that file
 * exists; otherwise it decodes from the path read as a URL. A weakly held callback dismisses the
 * dialog when the loop ends, and a tap dismisses it too. Dismiss and detach stop an animation that
 * is still running.
 */
package com.syravel.chat.ui.widget.gift

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.core.AppHolder
import app.core.ViewIds
import app.ui.display.util.ViewUtils
import com.syravel.chat.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.net.URL

/**
 * The path serves both as the download URL and, through its last segment, as the cache file name.
 * It is kept in arguments, so a dialog the system recreates reads it too.
 */
class SvgaGiftDialogFragment() : DialogFragment(){

    /**
     * Keeps the path in arguments rather than a field, and the no-argument constructor stays
     * available, so a dialog the system recreates still finds the path.
     */
    constructor(path: String) : this() {
        arguments = bundleOf("path" to path)
    }

    /**
     * Returns "" when there are no arguments or no "path" key.
     */
    val path: String get() = arguments?.getString("path") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gift_dialog_layout,container,false)
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to the full screen. Assigning the attributes back applies the
        // zero dim to the window; changing the returned object alone does not.
        dialog?.window?.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.attributes?.dimAmount = 0.0f;
        dialog?.window?.attributes = dialog?.window?.attributes
    }


    override fun onDetach() {
        super.onDetach()
        // Stops the animation only if one is running.
        view?.findViewById<SVGAImageView>(ViewIds.svgaImage)?.takeIf { it.isAnimating(); }?.stopAnimation()
    }

    override fun dismiss() {
        // Any exception from super.dismiss is caught, so the stop below still runs.
        try {
            super.dismiss()
        }catch (e:Exception){
        }

        view?.findViewById<SVGAImageView>(ViewIds.svgaImage)?.takeIf { it.isAnimating() }?.stopAnimation()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MATCH_PARENT values are replaced by the screen's width and height.
        val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewUtils.getScreenWidth(view.context)
        layoutParams.height = ViewUtils.getScreenHeight(view.context)
        (this.view?.findViewById<View>(ViewIds.svgaImage) as SVGAImageView).setOnClickListener { dismiss() }
        view.findViewById<SVGAImageView>(ViewIds.svgaImage)?.apply {
            this.layoutParams = layoutParams;
            // One loop makes onFinished fire after a single run, and that call ends the dialog.
            loops = 1;
            callback = DismissCallback(this@SvgaGiftDialogFragment);
        }
        val parser = SVGAParser(view.context);
        try {
            var name = path;
            // Keeps the text after the last slash, so "a/b/rose.svga" gives "rose.svga".
            name = name.substring(name.lastIndexOf("/") + 1)
            val file = File(AppHolder.app.cacheDir.toString() + "/gift", name);

            if(file.exists()) {
                loadFromFile(file, parser, name);
            }else{
                loadFromUrl(parser);
            }
        }catch (e:Exception){
            loadFromUrl(parser);
        }
    }

    /**
     * Holds the fragment weakly, so the animation callback does not keep a dismissed fragment
     * alive.
     */
    class DismissCallback(dialogFragment: SvgaGiftDialogFragment) :SVGACallback{
        var fragmentRef:WeakReference<SvgaGiftDialogFragment>?= WeakReference(dialogFragment);
        override fun onFinished() {
            fragmentRef?.get()?.dismiss();
        }
        override fun onRepeat() {
        }
        override fun onStep(frame: Int, percentage: Double) {
        }
    }

    fun loadFromUrl(parser: SVGAParser) {
        parser.decodeFromURL(URL(path), object : SVGAParser.ParseCompletion {
            override fun onError() {

            }
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                // The view may be gone by the time decoding completes, and in that case nothing is
                // started.
                view?.findViewById<SVGAImageView>(ViewIds.svgaImage)?.apply {
                    setVideoItem(svgaVideoEntity)
                }?.startAnimation();
            }

        })
    }

    @Throws(FileNotFoundException::class)
    fun loadFromFile(file: File,parser: SVGAParser,name: String) {
        // Decodes under the cache key "gift/name". The trailing true asks the parser to close the
        // stream once it is done.
        parser.decodeFromInputStream(file.inputStream(),"gift/$name",object : SVGAParser.ParseCompletion {
            override fun onError() {
                // A cached file that doesn't decode falls back to the download, as a missing one does.
                loadFromUrl(parser)
            }

            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                view?.findViewById<SVGAImageView>(ViewIds.svgaImage)?.apply {
                    setVideoItem(svgaVideoEntity)
                }?.startAnimation();
            }

        },true)
    }
}
