#!/bin/sh
# Unpacks the AARs' classes into target/classes; makes R with aapt.
set -e
cd target && rm -rf x r && mkdir -p x r classes
res="" pkgs=""
for a in aar/*.aar; do
  d=x/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && { find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +; res="$res -S $d/res"; }
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --extra-packages "${pkgs#:}" -J r -F res.apk
