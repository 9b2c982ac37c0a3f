package telriro.conversation.audiobooks;

/**
 * One chapter of List_Story_Tow. It holds no data yet.
 */
public class Chapter {
}
