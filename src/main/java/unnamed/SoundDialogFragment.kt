/*
 * A dialog with three options, backed by a SoundUtil the fragment owns. onCreate builds it and
 * attaches a SoundLoadListener to its pool, and onCreateView wires the options to
 * SoundButtonClickListener with indexes 0, 1 and 2.
 */
package unnamed

import android.content.DialogInterface
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import gis.android.map.R

class SoundDialogFragment : DialogFragment() {

    lateinit var binding: DialogSoundBinding
    lateinit var soundUtil: SoundUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundUtil = SoundUtil(requireContext())
        (soundUtil.soundPool as SoundPool).setOnLoadCompleteListener(SoundLoadListener(soundUtil))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without a parent and its root is returned as the dialog's view.
        binding = FormViewHolder.inflate(inflater, R.layout.dialog_sound, null, false, null) as DialogSoundBinding
        binding.firstOption.setOnClickListener(SoundButtonClickListener(this, 0))
        binding.secondOption.setOnClickListener(SoundButtonClickListener(this, 1))
        binding.thirdOption.setOnClickListener(SoundButtonClickListener(this, 2))
        return binding.root
    }

    /**
     * soundUtil is lateinit and set only in onCreate, so this call needs onCreate to have run. The
     * pool is released, not just stopped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (soundUtil.soundPool as SoundPool).release()
    }
}
