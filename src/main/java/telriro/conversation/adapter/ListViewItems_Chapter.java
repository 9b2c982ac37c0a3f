package telriro.conversation.adapter;

/**
 * Adapter type of List_Story_Tow's chapter list, which is not shown yet.
 */
public class ListViewItems_Chapter {
}
