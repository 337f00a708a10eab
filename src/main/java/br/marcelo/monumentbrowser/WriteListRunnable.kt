/*
 * Saves the edited list text to parent.urlRef's file, one entry per line, then reloads the
 * whitelist or the rules depending on parent.showResult.
 */
package br.marcelo.monumentbrowser

import java.util.Locale

internal class WriteListRunnable(
    private val parent: SearchDismissRunnable,
    private val content: String) : Runnable {

  override fun run() {
    try {
      val destinationFile = parent.urlRef.element
      // Text of three characters or fewer deletes the file instead. Commas and line breaks both
      // split entries, lines of two characters or fewer are dropped, and lines not starting with !
      // lose spaces and are lowercased, so "A B,!Cd" saves ab and !Cd.
      if (content.length > 3) {
        val newline = AppConstants.LINE_SEPARATOR
        val rawLines = content
            .replace(",", newline)
            .lines()
        
        // Sanitiza linhas antes de salvar
        val cleanedLines = rawLines.mapNotNull { line ->
          if (line.length <= 2) null
          else if (!line.startsWith("!")) {
            line.replace(" ", "").lowercase(Locale.getDefault())
          } else {
            line
          }
        }
        
        var joinedText = ""
        for ((index, value) in cleanedLines.withIndex()) {
          // Entries are joined with LINE_SEPARATOR, with none after the last one.
          joinedText += if (index == cleanedLines.size - 1) value
          else "$value$newline"
        }
        
        FileUtils.writeText(destinationFile, joinedText, false)
        
      } else {
        destinationFile.delete()
      }
    } catch (e: Exception) {
    }
    
    // The reload runs even when the write failed, because the exception above is swallowed.
    if (parent.showResult) {
      HostActions.loadWhitelist()
    } else {
      HostActions.loadRules()
    }
  }
}
