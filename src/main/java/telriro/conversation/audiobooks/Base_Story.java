package telriro.conversation.audiobooks;

/**
 * One story of List_Story_Tow. It holds no data yet.
 */
public class Base_Story {
}
