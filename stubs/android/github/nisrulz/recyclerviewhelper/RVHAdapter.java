// Stand-in for RecyclerViewHelper's adapter interface, which no registry here serves: the calls
// that its touch helper makes on an adapter when a row is dragged or swiped away.
package github.nisrulz.recyclerviewhelper;

public interface RVHAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position, int direction);
}
