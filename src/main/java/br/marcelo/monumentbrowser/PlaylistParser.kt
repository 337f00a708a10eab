/*
 * Fetches an HLS playlist using the cookies stored for its URL and the given referrer, and turns
 * it into StreamSegment entries with absolute URLs and optional byte ranges. A master playlist met
 * before any segment makes it pick a variant URL and loop to fetch and parse that playlist
 * instead. The masterPlaylist and segmentsFound flags are instance fields, so they carry over
 * between calls on the same parser.
 */
package br.marcelo.monumentbrowser

import android.net.Uri
import android.webkit.CookieManager
import java.io.IOException

class PlaylistParser {
  
  private var masterPlaylist: Boolean = false
  private var segmentsFound: Boolean = false
  
  companion object {
    @JvmStatic
    fun getBaseUrl(url: String): String {
      val strippedUrl: String
      if (url.contains("?")) {
        strippedUrl = url.substring(0, url.indexOf("?"))
      } else {
        strippedUrl = url
      }
      val lastSlash = strippedUrl.lastIndexOf("/")
      return strippedUrl.substring(0, lastSlash + 1)
    }
  }
  
  private fun resolveUrl(baseUrl: Uri, path: String): String {
    if (path.startsWith("http")) {
      return path
    }
    if (path.startsWith("/")) {
      return baseUrl.scheme + "://" + baseUrl.authority + path
    }
    if (path.startsWith("./")) {
      var base = getBaseUrl(baseUrl.toString())
      if (!base.endsWith("/")) base += "/"
      return base + path.substring(2)
    }
    var base = getBaseUrl(baseUrl.toString())
    if (!base.endsWith("/")) base += "/"
    return base + path
  }
  
  @Throws(IOException::class)
  fun parsePlaylist(uri: Uri, referrer: String): ArrayList<StreamSegment> {
    var currentUri = uri
    outer@ while (true) {
      val segments = ArrayList<StreamSegment>()
      val cookieManager = CookieManager.getInstance()
      val cookies = cookieManager.getCookie(currentUri.toString())
      val playlistContent = FileUtils.fetch(currentUri.toString(), cookies, referrer, UserAgents.defaultHeaders)
      val lines = playlistContent.split("\n")
      var i = 0
      
      while (i < lines.size) {
        val line = lines[i]
        val isStreamInf = line.startsWith("#EXT-X-STREAM-INF:")
        
        // Master playlist: pick a variant stream and parse that playlist instead
        if (isStreamInf && !segmentsFound) {
          masterPlaylist = true
          var bestUrl = ""
          if (!isStreamInf) {
            i++
          }
          
          // Scans to the end of the playlist. Each #EXT-X-STREAM-INF entry overwrites bestUrl, so
          // the last variant listed is the one fetched next.
          while (i < lines.size) {
            var scanLine = lines[i]
            if (scanLine.startsWith("#EXT-X-STREAM-INF:")) {
              val parts = scanLine.split(":")
              val attributes = parts[1].split(",")
              i++
              scanLine = lines[i]
              
              // Skips comment and blank lines to reach the variant's URL line. Running past the
              // last line throws IndexOutOfBoundsException to the caller.
              while (scanLine.startsWith("#") || scanLine.length == 0) {
                i++
                scanLine = lines[i]
              }
              
              val streamUrl = resolveUrl(currentUri, scanLine)
              var found = false
              
              for (attr in attributes) {
                if (attr.contains("BANDWIDTH")) {
                  try {
                    attr.split("=")[1].replace(" ", "").toInt()
                    bestUrl = streamUrl
                    found = true
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
              if (!found) {
                bestUrl = streamUrl
              }
            }
            i++
          }
          // Restarting the outer loop throws away this playlist's segment list and fetches the
          // chosen variant with a fresh cookie lookup and the same referrer.
          currentUri = Uri.parse(bestUrl)
          continue@outer
        }
        
        if (line.startsWith("#EXT-X-KEY")) {
          val parts = line.split(':')
          val keyAttributes = parts[1]
        }
        
        if (line.startsWith("#EXTINF")) {
          i++
          var segmentLine = lines[i]
          var byteRange: ByteRange? = null
          
          // Tags between #EXTINF and the URI are skipped. An #EXT-X-BYTERANGE of 1000@2000 becomes
          // ByteRange(1000, 2000), and one without @ or with bad numbers is ignored.
          while (segmentLine.startsWith("#") || segmentLine.length == 0) {
            if (segmentLine.startsWith("#EXT-X-BYTERANGE")) {
              try {
                val rangeParts = segmentLine.split(":")[1].split("@")
                byteRange = ByteRange(rangeParts[0].toLong(), rangeParts[1].toLong())
              } catch (e: Exception) {
              }
            }
            i++
            segmentLine = lines[i]
          }
          
          val segmentUrl = resolveUrl(currentUri, segmentLine)
          val segment = StreamSegment()
          segment.setUrl(segmentUrl)
          segment.setRange(byteRange)
          segment.setLabel("")
          segments.add(segment)
          // Once this is set, later #EXT-X-STREAM-INF lines are no longer treated as a master
          // playlist, including on later calls to the same parser.
          segmentsFound = true
        }
        i++
      }
      return segments
    }
  }
}
