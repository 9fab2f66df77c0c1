// Stand-in for RecyclerViewHelper's holder interface, which no registry here serves: the calls
// that its touch helper makes on a row when a drag or swipe starts and ends.
package github.nisrulz.recyclerviewhelper;

public interface RVHViewHolder {

    void onItemSelected(int actionState);

    void onItemClear();
}
