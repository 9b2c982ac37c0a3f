package telriro.conversation.audiobooks;

/**
 * Stand-in: the about text's cipher and its key are not part of this source, so both calls fail
 * and HelloJni takes its own catch blocks. No decoder is written here on purpose.
 */
public class MCrypt {

	public byte[] decrypt(String code) throws Exception {
		throw new Exception("MCrypt: the key is not part of this build");
	}

	public byte[] encrypt(String text) throws Exception {
		throw new Exception("MCrypt: the key is not part of this build");
	}
}
