#!/bin/bash
# ./app.sh test  - installs what the build needs, builds the app and runs its tests
# ./app.sh start - installs what the build needs, builds the app and starts MainActivity under
#                  Robolectric: prints the texts on its screen and saves target/main-screen.png
set -euo pipefail
cd "$(dirname "$0")"

install() {
    if ! command -v aapt >/dev/null || ! command -v ffmpeg >/dev/null \
            || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
        apt-get update -qq
        DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res ffmpeg >/dev/null
    fi
}

case "${1:-}" in
    install) install ;;
    test) install; mvn -B test ;;
    start) install; mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ;;
    *) echo "usage: ./app.sh install|test|start" >&2; exit 2 ;;
esac
