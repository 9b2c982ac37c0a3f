package telriro.conversation.audiobooks;

public class Utilities {

	/**
	 * Whole percent of total that current has reached, for a 0..100 seek bar. 0 while the total is
	 * not known (0 or less).
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0)
			return 0;
		return (int) (currentDuration * 100 / totalDuration);
	}
}
