/*
 * Each factory method wraps a name test in a filter that also requires a regular file, and
 * addSubfolders chains on relative folder names to look in. search clears earlier results, then
 * walks the folders computed once at class load, listing matches directly in each folder and in
 * each of its existing subfolders without recursing. Results come back as a copied list or grouped
 * into sorted maps keyed by name, path or a caller's Selector.
 */
package br.com.elnoza.core.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Finds files by name directly inside the working folder and the directories listed in
 * java.class.path and java.library.path, and optionally inside chosen subfolders of each.
 * Results accumulate in the instance until the next search or clearResults.
 */
public class ClasspathSearcher {

    /**
     * Filled once by the static block, so system property changes after class load are not seen.
     */
    private static final Set<File> classpathFolders;
    private FileFilter filter;
    /**
     * Relative paths resolved against every class path folder and searched in insertion order;
     * adding a name twice has no effect.
     */
    private final Set<String> subfolders = new LinkedHashSet<String>();
    /**
     * The same file can appear twice when reached two ways, as with folders /a and /a/b on the
     * class path and subfolder "b".
     */
    private final List<File> foundFiles = new ArrayList<File>();

    static {
        // Both paths are split on the platform's path separator. Entries that are not existing
        // directories, such as JAR files, are dropped. The LinkedHashSet keeps class path order
        // and removes repeated folders.
        // The working folder comes first: the Vanguarda table load writes the tables it downloads
        // under it, and they must win over the copies shipped on the class path.
        String classpath = System.getProperty("user.dir") + File.pathSeparator + System.getProperty("java.class.path") + File.pathSeparator + System.getProperty("java.library.path");
        String[] folders = classpath.split(File.pathSeparator);
        classpathFolders = new LinkedHashSet<File>(folders.length);
        for (String folder : folders) {
            File file = new File(folder);
            if (file.isDirectory()) {
                classpathFolders.add(file);
            }
        }
    }

    private ClasspathSearcher() {
    }

    public static ClasspathSearcher exactSearcher(final String fileName) {
        return customSearcher(new FileFilter() {
            public boolean accept(final File pathname) {
                return pathname.getName().equals(fileName);
            }
        });
    }

    public static ClasspathSearcher containsSearcher(final String name) {
        return customSearcher(new FileFilter() {
            public boolean accept(final File pathname) {
                return pathname.getName().contains(name);
            }
        });
    }

    public static ClasspathSearcher prefixSearcher(final String prefix) {
        return customSearcher(new FileFilter() {
            public boolean accept(final File pathname) {
                return pathname.getName().startsWith(prefix);
            }
        });
    }
    /**
     * Matches names ending with the argument, such as ".properties".
     */
    public static ClasspathSearcher sufixSearcher(final String prefix) {
        return customSearcher(new FileFilter() {
            public boolean accept(final File pathname) {
                return pathname.getName().endsWith(prefix);
            }
        });
    }

    /**
     * The set is consulted on every accept, so changes made to it before search take effect.
     */
    public static ClasspathSearcher listSearcher(final Set<String> fileList) {
        return customSearcher(new FileFilter() {
            public boolean accept(final File pathname) {
                return fileList.contains(pathname.getName());
            }
        });
    }

    /**
     * isFile is tested first, so directories are never returned and the custom filter sees only
     * files.
     */
    public static ClasspathSearcher customSearcher(final FileFilter customFilter) {
        ClasspathSearcher searcher = new ClasspathSearcher();
        searcher.filter = new FileFilter() {
            public boolean accept(final File pathname) {
                return pathname.isFile() && customFilter.accept(pathname);
        }

        };

        return searcher;
    }

    public ClasspathSearcher addSubfolders(String... subfolders) {
        for (String subFolder : subfolders) {
            this.subfolders.add(subFolder);
        }
        return this;
    }

    public ClasspathSearcher addSubfolders(Set<String> subfolders) {
        this.subfolders.addAll(subfolders);
        return this;
    }

    public ClasspathSearcher removeSubfolders(String... subfolders) {
        for (String subFolder : subfolders) {
            this.subfolders.remove(subFolder);
        }
        return this;
    }

    public ClasspathSearcher removeSubfolders(Set<String> subfolders) {
        this.subfolders.removeAll(subfolders);
        return this;
    }

    public ClasspathSearcher clearSubfolders() {
        subfolders.clear();
        return this;
    }

    public ClasspathSearcher search() {
        return search(SearchOrder.DEFAULT);
    }

    public ClasspathSearcher search(SearchOrder order) {
        // Clearing first keeps a second search from adding to the first one's results.
        clearResults();
        switch (order) {
        case DEFAULT:
            searchDefault();
            break;
        case SUBFOLDERS_FIRST:
            searchSubfoldersFirst();
            break;
        // No case reaches here with the two constants; a null order throws NullPointerException at
        // the switch.
        default:
        }
        return this;
    }

    /**
     * For folders A then B this gives A, A's subfolders, B, B's subfolders.
     */
    private void searchDefault() {
        for (File folder : classpathFolders) {
            searchFolder(folder, foundFiles);
            searchSubfolders(folder);
        }
    }

    /**
     * Same walk with each folder's subfolders before the folder: A's subfolders, A, B's
     * subfolders, B.
     */
    private void searchSubfoldersFirst() {
        for (File folder : classpathFolders) {
            searchSubfolders(folder);
            searchFolder(folder, foundFiles);
        }
    }

    private void searchSubfolders(File folder) {
        for (String path : subfolders) {
            File subfolder = new File(folder, path);
            // Subfolders that do not exist under this folder are skipped.
            if (subfolder.isDirectory()) {
                searchFolder(subfolder, foundFiles);
            }
        }
    }

    public ClasspathSearcher clearResults() {
        foundFiles.clear();
        return this;
    }

    /**
     * A copy, so callers cannot change the stored results.
     */
    public List<File> getResults() {
        return new ArrayList<File>(this.foundFiles);
    }

    /**
     * Keys sort by name and each list keeps search order, so for "a.txt" in the working folder and
     * in a class path folder the working folder's file comes first.
     */
    public NavigableMap<String, List<File>> getResultsByFileName() {
        Selector<File, String> selector = new Selector<File, String>() {
            @Override
            public String select(File element) {
                return element.getName();
            }
        };
        return getResultsBy(selector);
    }

    public NavigableMap<String, List<File>> getResultsByFilePath() {
        Selector<File, String> selector = new Selector<File, String>() {
            @Override
            public String select(File element) {
                return element.getAbsolutePath();
            }
        };
        return getResultsBy(selector);
    }

    /**
     * Keys go into a TreeMap with natural ordering, so the selector must return mutually
     * Comparable, non-null values.
     */
    public <V> NavigableMap<V, List<File>> getResultsBy(Selector<File, V> selector) {
        return groupBy(foundFiles, selector);
    }

    private <E, V> NavigableMap<V, List<E>> groupBy(List<E> results, Selector<E, V> selector) {
        NavigableMap<V, List<E>> map = new TreeMap<V, List<E>>();
        for (E element : results) {
            // The selector is called again for put, so it must give equal values for the same
            // element.
            List<E> elements = map.get(selector.select(element));
            if (elements == null) {
                elements = new ArrayList<E>();
                map.put(selector.select(element), elements);
            }
            elements.add(element);
        }
        return map;
    }

    private void searchFolder(File folder, List<File> foundFiles) {
        // listFiles applies the filter to the folder's direct entries only.
        for (File file : folder.listFiles(filter)) {
            foundFiles.add(file);
        }
    }

    public interface Selector<E, V> {
        V select(E element);
    }

    public enum SearchOrder {
        DEFAULT, SUBFOLDERS_FIRST
    }
}
