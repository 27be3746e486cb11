package base

import androidx.fragment.app.Fragment

/** The common base of the chart screens; it adds nothing to Fragment. */
open class BaseFragment : Fragment()
