/*
 * Subfolders under the storage root; each name() is used verbatim as a folder name, and home maps
 * to the root itself.
 */
package mylib.util;

public enum StorageDir
{
	home,
	pic,
	file,
	tmp,
	log,
    download,
	snd
}
