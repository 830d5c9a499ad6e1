/*
 * Shows one text view that follows a view model's live text: onCreateView gets the view model
 * scoped to this fragment, inflates the layout, then observes the text so each new value replaces
 * the shown one.
 */
package com.meldezo.find.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.meldezo.find.R

class DashboardFragment : Fragment() {

    private lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        val textView: TextView = root.findViewById(R.id.text_dashboard)
        // Observation is tied to viewLifecycleOwner, so it ends when this view is destroyed, not
        // when the fragment is.
        dashboardViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        return root
    }

    companion object {

        fun getInstance(): DashboardFragment {

            return DashboardFragment()
        }
    }
}
