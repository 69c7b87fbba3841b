#!/bin/bash
# One command: build everything and run the tests.  Debian/Ubuntu, amd64 or arm64; JDK 17, Maven 3.8+.
#   bash build.sh            -> installs aapt + framework-res if missing, then `mvn -B test`
#   bash build.sh <goals>    -> any Maven goals
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null 2>&1 || ! command -v ping >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo"
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q aapt android-framework-res iputils-ping
fi
exec mvn -B -ntp "${@:-test}"
