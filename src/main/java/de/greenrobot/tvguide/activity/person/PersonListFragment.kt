/*
 * Shows the people credited on one broadcast, either actors or contributors, as chosen by the
 * fragment arguments. The view model turns those arguments into a live database query, and
 * onActivityCreated observes its results through PersonCreditsObserver. That happens after
 * onCreateView has already built viewAdapter and wired it to the RecyclerView. A tap on a row goes
 * from the adapter's click listener to the hosting activity through PersonListFragmentContract.
 */
package de.greenrobot.tvguide.activity.person

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListLayoutBinding
import app.person.list.PersonAdapter
import app.person.list.PersonCreditsObserver
import app.person.list.PersonListViewModelFactory
import de.greenrobot.tvguide.R
import de.greenrobot.tvguide.model.BroadcastPerson

class PersonListFragment : Fragment() {

    /**
     * Set in onAttach, so it is available before any click listener created in onCreateView can
     * fire.
     */
    private lateinit var contract: PersonListFragmentContract

    private var binding: ListLayoutBinding? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewAdapter: PersonAdapter

    /**
     * Runs only on first access of viewModel, and requireArguments throws if no arguments were
     * set. A missing boolean reads as false, giving Contributor, and a missing id reads as 0.
     */
    private val viewModel: PersonListViewModel by viewModels {
        val broadcastId = requireArguments().getLong(ARG_BROADCAST_ID)
        val type = if (requireArguments().getBoolean(ARG_IS_ACTORS_NOT_CONTRIBUTORS)) {
            PersonListViewModel.PersonType.Actor(broadcastId)
        } else {
            PersonListViewModel.PersonType.Contributor(broadcastId)
        }

        PersonListViewModelFactory(requireActivity().application, type)
    }

    interface PersonListFragmentContract {
        fun onPersonSelected(broadcastPerson: BroadcastPerson)
    }

    companion object {
        const val NO_SELECTION: Int = 0
        const val ARG_BROADCAST_ID = "ARG_BROADCAST_ID"
        const val ARG_IS_ACTORS_NOT_CONTRIBUTORS = "ARG_IS_ACTORS_NOT_CONTRIBUTORS"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // a new view.
        viewModel.personList.observe(viewLifecycleOwner, PersonCreditsObserver(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time if the host activity cannot receive person selections.
        contract = if (context is PersonListFragmentContract) {
            context
        } else {
            throw ClassCastException("${context.toString()} must implement PersonListFragmentContract")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_person_list, container, false)
        val binding = ListLayoutBinding.bind(view)
        this.binding = binding

        viewAdapter = PersonAdapter(
            requireContext(),
            object : PersonAdapter.OnPersonClickListener {
                override fun onPersonClick(person: BroadcastPerson) {
                    contract.onPersonSelected(person)
                }
            }
        )
        val recyclerList = binding.recyclerList
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerList.setHasFixedSize(true)

        // use a linear layout manager
        recyclerList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // specify an viewAdapter
        recyclerList.adapter = viewAdapter

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        this.binding = null
    }
}
