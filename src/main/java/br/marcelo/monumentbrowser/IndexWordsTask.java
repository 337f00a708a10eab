/*
 * Files each word into a bucket. Words of five or more characters go into index under their last
 * five characters reversed, and shorter ones go into shortWords, which is then published as
 * BrowserWebView.blockedSuffixes. The input list is emptied afterwards.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.HashMap;

// Background task for indexing words by their reversed last five characters.
final class IndexWordsTask implements Runnable {
    private ArrayList words;
    private HashMap index;
    private ArrayList shortWords;

    IndexWordsTask(ArrayList words, HashMap index, ArrayList shortWords) {
        this.words = words;
        this.index = index;
        this.shortWords = shortWords;
    }

    @Override
    public final void run() {
        for (Object word : words) {
            ArrayList bucket;
            String wordStr = (String) word;
            if (wordStr.length() >= 5) {
                // Example: "example" gives "ample", which is reversed to "elpma", and the word
                // joins the bucket for that key, created on first use.
                String substring = wordStr.substring(wordStr.length() - 5);
                char[] charArray = {
                        substring.charAt(4), substring.charAt(3),
                        substring.charAt(2), substring.charAt(1), substring.charAt(0)
                };
                String reversedSub = String.valueOf(charArray);
                if (index.containsKey(reversedSub)) {
                    bucket = (ArrayList) index.get(reversedSub);
                } else {
                    index.put(reversedSub, new ArrayList());
                    bucket = (ArrayList) index.get(reversedSub);
                }
            } else {
                bucket = shortWords;
            }
            bucket.add(wordStr);
        }
        // Words are cleared only after all are filed. shortWords is not cleared, so the published
        // array also holds any entries it had before this run.
        words.clear();
        BrowserWebView.blockedSuffixes = (String[]) shortWords.toArray(
                new String[shortWords.size()]);
    }
}
