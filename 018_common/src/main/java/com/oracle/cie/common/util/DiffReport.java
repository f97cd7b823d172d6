package com.oracle.cie.common.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The differences found per entry, in the order they were added.
 */
public class DiffReport {
    private final Map<String, List<String>> _diffs = new LinkedHashMap<String, List<String>>();

    /**
     * @param extra additional data of the diff; appended to the text when not null
     */
    public void addDiff(String entry, String diff, Object extra) {
        // An entry keeps the place of its first diff and may gather several diffs.
        List<String> list = _diffs.get(entry);
        if (list == null) {
            list = new ArrayList<String>();
            _diffs.put(entry, list);
        }
        list.add(extra == null ? diff : diff + " " + extra);
    }

    public Map<String, List<String>> getDiffs() {
        // This is the live map, not a copy; changes to it show in toString.
        return _diffs;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : _diffs.entrySet()) {
            // One line per diff, with the entry name repeated on each line.
            for (String d : e.getValue()) sb.append(e.getKey()).append(": ").append(d).append('\n');
        }
        return sb.toString();
    }
}
